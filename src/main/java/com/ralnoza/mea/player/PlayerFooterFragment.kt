/*
 * Fragment that shows a footer view from a bound layout and lets callers set its opacity.
 */
package com.ralnoza.mea.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.ralnoza.mea.databinding.FragmentPlayerFooterBinding

class PlayerFooterFragment : Fragment() {
    /**
     * Assigned only in onCreateView, so calling setAlpha before the view exists throws.
     */
    lateinit var binding: FragmentPlayerFooterBinding

    companion object {
        @JvmStatic
        fun newInstance() = PlayerFooterFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentPlayerFooterBinding.inflate(inflater, container, false)
        return binding.root
    }

    fun setAlpha(alpha: Float) {
        binding.footerView.alpha = alpha
    }

}
