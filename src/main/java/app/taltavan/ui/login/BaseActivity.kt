/*
 * Base for screens backed by a view binding: the subclass supplies inflateLayout, and onCreate
 * shows the binding's root.
 */
package app.taltavan.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/** Inflates the screen's view binding and shows it. */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB

    abstract fun inflateLayout(layoutInflater: LayoutInflater): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is set before setContentView, and reading it before onCreate throws.
        binding = inflateLayout(layoutInflater)
        setContentView(binding.root)
    }
}
