// Stand-in for DKVideoPlayer's PlayerFactory (library not served): names the decoder a VideoViewConfig uses.
package com.dueeeke.videoplayer.player;

public abstract class PlayerFactory {
}
