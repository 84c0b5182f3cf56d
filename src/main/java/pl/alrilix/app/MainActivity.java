/*
 * Android activity whose behavior is entirely inherited from Capacitor's BridgeActivity; its body
 * adds nothing.
 */
package pl.alrilix.app;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
}
