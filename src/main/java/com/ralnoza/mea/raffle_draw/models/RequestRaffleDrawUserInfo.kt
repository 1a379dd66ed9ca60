/*
 * Carries only the integer happening id for a user-info request.
 */
package com.ralnoza.mea.raffle_draw.models

class RequestRaffleDrawUserInfo(val happeningId: Int)
