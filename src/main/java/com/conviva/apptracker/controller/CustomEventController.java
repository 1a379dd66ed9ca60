package com.conviva.apptracker.controller;

import com.conviva.apptracker.internal.customevent.CustomEventConfigurationInterface;

/**
 * Reads the custom event settings in force.
 */
public interface CustomEventController extends CustomEventConfigurationInterface {
}
