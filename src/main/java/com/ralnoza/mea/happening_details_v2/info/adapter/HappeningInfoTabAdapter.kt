package com.ralnoza.mea.happening_details_v2.info.adapter

import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.widget.TextView

import com.ralnoza.mea.data.model.happening_details_v2.HappeningInfoV2ShareBanner

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

/**
 * get date from timestamp
 */
fun getDate(timestamp: Long): String? {
    // The timestamp is in seconds, so it is scaled to milliseconds for Date; for example, 90
    // becomes 90000. The pattern gives weekday, full month name, two-digit day and year, in the
    // device's default locale and time zone.
    return SimpleDateFormat("EEEE, MMMM dd, yyyy").format(Date(timestamp * 1000))
}

/**
 * handle the share title banner
 *
 * Text inside <nobr> tags is shown in a smaller size; the tags are swapped for
 * plain markers before the html parsing so their positions survive it.
 */
fun handleTheShareBannerText(mediaBanner: HappeningInfoV2ShareBanner, shareTitle: TextView) {
    // The tags are swapped for plain words so that html parsing keeps them as text and their
    // positions can still be found.
    var strHtml: String? =
        mediaBanner.title?.replace("<nobr>", "tagStart")
            ?.replace("</nobr>", "tagEnd")
    // FROM_HTML_MODE_COMPACT exists only from Android N; older versions use the one-argument form.
    // toString drops any spans the html produced.
    strHtml = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(strHtml, Html.FROM_HTML_MODE_COMPACT).toString()
    } else Html.fromHtml(strHtml).toString()

    val cs = SpannableStringBuilder(strHtml)
    val pos = ArrayList<Int>()
    val pos2 = ArrayList<Int>()

    // Each search starts one past the previous hit, so every marker is recorded once, in text
    // order.
    var p = -1
    while (true) {
        val tempIndex = cs.indexOf("tagStart", p + 1)
        if (tempIndex == -1)
            break
        pos.add(tempIndex)
        p = tempIndex + 1
    }
    var p2 = -1
    while (true) {
        val tempIndex = cs.indexOf("tagEnd", p2 + 1)
        if (tempIndex == -1)
            break
        pos2.add(tempIndex)
        p2 = tempIndex + 1
    }
    // Pairs the n-th start marker with the n-th end marker, so each <nobr> is expected to be
    // closed. The span runs from the start marker up to the end marker and shows the text at 11dp.
    for (index in pos.indices) {
        cs.setSpan(AbsoluteSizeSpan(11, true), pos[index], pos2[index], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // Each pass removes the first remaining marker. The builder shifts and shrinks the spans set
    // above as text is cut, leaving them over the inner text only. The counts match only while the
    // markers are paired.
    for (item in pos) {
        val i = cs.indexOf("tagEnd", 0)
        cs.replace(i, i + "tagEnd".length, "")
    }
    for (item in pos2) {
        val j = cs.indexOf("tagStart", 0)
        cs.replace(j, j + "tagStart".length, "")
    }
    shareTitle.text = cs
}
