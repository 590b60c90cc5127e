/*
 * Sets a TextView's text exactly as given; ItemListBindingImpl calls it with the server name.
 */
package app.ui.adapters

import android.widget.TextView

/**
 * Binding adapter for text: the bindings pass null while their value is missing, which clears the
 * view.
 */
fun bindText(view: TextView, text: String?) {
    view.text = text
}
