/*
 * A plain AppCompatActivity subclass with no members of its own.
 */
package app.taltavan.ui.home

import androidx.appcompat.app.AppCompatActivity

class StreamerHomeActivity : AppCompatActivity()
