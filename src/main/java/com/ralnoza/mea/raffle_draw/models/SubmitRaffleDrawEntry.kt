/*
 * Names a happening and an entry count, which defaults to one entry.
 */
package com.ralnoza.mea.raffle_draw.models

class SubmitRaffleDrawEntry(val happeningId: Int, val entries: Int = 1)
