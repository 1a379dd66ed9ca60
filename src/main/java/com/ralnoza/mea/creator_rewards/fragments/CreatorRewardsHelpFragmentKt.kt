/*
 * Declares only a file-private argument key string, under a fixed JVM class name.
 */
@file:JvmName("CreatorRewardsHelpFragmentKt")

package com.ralnoza.mea.creator_rewards.fragments

private const val ARG_HELP_CONTENT = "help_content"
