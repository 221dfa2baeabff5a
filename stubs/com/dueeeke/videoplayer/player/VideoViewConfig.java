// Stand-in for DKVideoPlayer's global VideoViewConfig (library not served).
package com.dueeeke.videoplayer.player;

/**
 * Only the player factory is kept; the library's config holds more settings.
 */
public class VideoViewConfig {

    private final PlayerFactory playerFactory;

    private VideoViewConfig(Builder builder) {
        this.playerFactory = builder.playerFactory;
    }

    public PlayerFactory getPlayerFactory() {
        return playerFactory;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private PlayerFactory playerFactory;

        public Builder setPlayerFactory(PlayerFactory playerFactory) {
            this.playerFactory = playerFactory;
            return this;
        }

        public VideoViewConfig build() {
            return new VideoViewConfig(this);
        }
    }
}
