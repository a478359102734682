/*
 * A plain AppCompatActivity subclass that declares no members of its own.
 */
package app.taltavan.ui

import androidx.appcompat.app.AppCompatActivity

class SplashActivity : AppCompatActivity()
