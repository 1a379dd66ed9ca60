package com.ralnoza.mea.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.ralnoza.mea.R

/**
 * The sign-in choices of [WelcomeActivity]; its buttons call the activity's click handlers.
 * With an activation token the user has to sign in, so skip is hidden.
 */
class WelcomeFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_welcome, container, false)
        if (arguments?.getBoolean("has_activation_token") == true) {
            view.findViewById<View>(R.id.skip).visibility = View.GONE
        }
        return view
    }

    companion object {
        fun newInstance(hasActivationToken: Boolean) = WelcomeFragment().apply {
            arguments = bundleOf("has_activation_token" to hasActivationToken)
        }
    }
}
