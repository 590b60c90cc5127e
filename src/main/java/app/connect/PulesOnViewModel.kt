/*
 * One observable integer, written by ProgressUpdateListener and AnimationEndListener.
 */
package app.connect

import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel

/**
 * State of the splash screen: the ring's progress, 0 to 100.
 */
class PulesOnViewModel : ViewModel() {
    val progress = ObservableInt()
}
