/*
 * Integer codes for the speech helper's playback state.
 */
package com.quavator.driver.custom.util.spech;

public class PlayerState {

    public static final int PLAYER_STATE_IDLE = 0;

    public static final int PLAYER_STATE_PLAYING = 1;

}
