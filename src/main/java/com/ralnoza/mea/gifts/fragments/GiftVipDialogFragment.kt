/*
 * Shows a dialog, not closed by touches outside it, that plays or previews a gift's icon and hands
 * user actions to GiftVipDialogViewModel. newInstance packs the animation URL, preview URL and the
 * gift into arguments; onActivityCreated reads them back, injects the view-model factory, binds
 * the view model and observes its two events. One event just closes the dialog; the other posts a
 * fragment result carrying the gift and then closes it.
 */
package com.ralnoza.mea.gifts.fragments

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.databinding.FragmentGiftVipDialogBinding
import com.ralnoza.mea.di.view_models.ViewModelFactory
import com.ralnoza.mea.gifts.models.gifts.Gift
import com.ralnoza.mea.gifts.viewmodel.GiftVipDialogViewModel
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import javax.inject.Inject

class GiftVipDialogFragment : DialogFragment() {

    private lateinit var binding: FragmentGiftVipDialogBinding
    private var giftItem: Gift<Any>? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory


    private lateinit var viewModelGift: GiftVipDialogViewModel
    private var animationUrl = ""
    private var previewUrl = ""


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_gift_vip_dialog,
            container,
            false
        )
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog background.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(false)

        return (binding.root)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity?.application as MyApplication).appComponent.inject(this)

        // Missing or null URLs become empty strings; e.g. newInstance(null, url, item) leaves
        // animationUrl empty, so the icon is set up with animation turned off below.
        animationUrl = this.arguments?.getString(ANIMATION_URL) ?: ""
        previewUrl = this.arguments?.getString(PREVIEW_URL) ?: ""
        // The safe cast gives null when the argument is absent or not a Gift, and that null is
        // then what the fragment result carries.
        giftItem = this.arguments?.getSerializable(GIFT_ITEM) as? Gift<Any>?

        binding.giftIcon.setupCell(animationUrl, previewUrl)

        if (animationUrl.isNotEmpty()) {
            binding.giftIcon.toggleAnimation(true)
        } else {
            binding.giftIcon.toggleAnimation(false)
        }


        // viewModelFactory is only set by the inject call above, so this must stay after it;
        // reading it earlier throws UninitializedPropertyAccessException.
        viewModelGift = ViewModelProvider(this, viewModelFactory)
            .get(GiftVipDialogViewModel::class.java)

        binding.viewModel = viewModelGift
        binding.lifecycleOwner = this


        viewModelGift.dismissDialog.observe(viewLifecycleOwner) {
            dismissDialog()
        }


        viewModelGift.showBuyPointsDialog.observe(viewLifecycleOwner) {

            // Any listener registered for "showSubscriptionScreen" on this fragment's
            // FragmentManager receives the gift under the "giftItem" key; the result is set before
            // dismiss() is called.
            setFragmentResult(
                "showSubscriptionScreen",
                bundleOf("giftItem" to giftItem)
            )
            dismissDialog()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    fun dismissDialog() {
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    companion object {
        const val TAG = "VipDialogFrag"
        private const val ANIMATION_URL = "animation_url"
        private const val GIFT_ITEM = "item"
        private const val PREVIEW_URL = "preview_url"

        val listener: Subject<String> = PublishSubject.create()

        /**
         * Both URLs may be null, and onActivityCreated turns them into empty strings. The gift is
         * stored with putSerializable, so it is serialized when the arguments are saved with the
         * fragment's state.
         */
        fun newInstance(animationUrl: String?, imageUrl: String?, item: Gift<Any>): GiftVipDialogFragment {
            val fragment = GiftVipDialogFragment()
            val args = Bundle()
            args.putString(ANIMATION_URL, animationUrl)
            args.putString(PREVIEW_URL, imageUrl)
            args.putSerializable(GIFT_ITEM, item)

            fragment.arguments = args
            return fragment
        }
    }

}
