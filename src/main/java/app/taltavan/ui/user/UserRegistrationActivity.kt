/*
 * A plain AppCompatActivity subclass that declares nothing further.
 */
package app.taltavan.ui.user

import androidx.appcompat.app.AppCompatActivity

class UserRegistrationActivity : AppCompatActivity()
