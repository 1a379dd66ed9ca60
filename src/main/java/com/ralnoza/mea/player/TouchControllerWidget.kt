package com.ralnoza.mea.player

import fi.solnotec.orion360.sdk.pro.OrionContext
import fi.solnotec.orion360.sdk.pro.item.OrionCamera
import fi.solnotec.orion360.sdk.pro.widget.SimpleTouchController

/**
 * The player's touch control of its 360° camera: the SDK's SimpleTouchController (drag rotates,
 * pinch zooms), taking the camera first as the players pass it.
 */
class TouchControllerWidget(camera: OrionCamera?, orionContext: OrionContext) :
    SimpleTouchController(orionContext, camera)
