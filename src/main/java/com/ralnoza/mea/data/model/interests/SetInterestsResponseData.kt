/*
 * Empty type with no properties; SetInterestsResponse uses it for its "data" payload.
 */
package com.ralnoza.mea.data.model.interests

class SetInterestsResponseData
