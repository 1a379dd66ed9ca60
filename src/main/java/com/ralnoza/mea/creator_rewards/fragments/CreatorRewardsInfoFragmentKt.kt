/*
 * Declares a single file-private string constant named as an argument key.
 */
package com.ralnoza.mea.creator_rewards.fragments

private const val ARG_MAIN_CONTENT: String = "main_content"
