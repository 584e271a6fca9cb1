package app.media;

import java.io.Serializable;

/**
 * Makes the navigator of a flow's host screen; it travels with the flow's launch config.
 */
public interface NavigatorFactory extends Serializable {
    ScreenNavigator createNavigator();
}
