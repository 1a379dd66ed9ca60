/*
 * Field-less type for the update call's envelope data; no response fields are read.
 */
package com.ralnoza.mea.interests.models

class SetInterestsResponseData
