/*
 * A plain AppCompatActivity subclass declaring no members of its own.
 */
package app.taltavan.ui.onboarding

import androidx.appcompat.app.AppCompatActivity

class OnboardActivity : AppCompatActivity()
