package app.adloader

/** Kotlin callers' log(msg): DailyUtilKt.log is its compiled defaulted form (bit 0: the "DailyLog" tag). */
fun log(msg: String) = DailyUtilKt.log(msg, null, 1)
