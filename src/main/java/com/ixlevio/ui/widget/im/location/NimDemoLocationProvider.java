/*
 * Empty implementation of the LocationProvider interface, adding no methods or state.
 */
package com.ixlevio.ui.widget.im.location;

import com.ixlevio.ui.widget.im.LocationProvider;

public class NimDemoLocationProvider implements LocationProvider {
}
