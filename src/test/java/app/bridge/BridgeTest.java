/*
 * Checks the JavaScript bridge's access rules and message plumbing. BridgeSecurity.resolve returns
 * PRIVATE for URLs on a private host or its subdomains. It returns PUBLIC for actions in the
 * public set from any host. It returns null when neither applies, and a whitelist, once set, also
 * grants PRIVATE. A plugin's refusal comes out of resolve as an exception. A BridgeMessage
 * survives a Gson round trip, and registering a plugin as a callback makes it findable by its name
 * until it is removed.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Set;

import app.bridge.api.AccessLevel;
import app.bridge.api.BridgeMessage;
import app.bridge.api.BridgeRequest;
import app.bridge.api.BridgeSecurity;
import app.bridge.api.JsPlugin;
import app.bridge.api.JsonCodec;
import app.bridge.api.UrlWhitelist;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    /**
     * Builds a named plugin whose checkAccess either returns null or, when refuse is set, throws
     * PluginException.
     */
    private static JsPlugin plugin(String name, boolean refuse) {
        return new JsPlugin() {
            public String getName() { return name; }
            public AccessLevel checkAccess(String url, Set<String> hosts) {
                if (refuse) {
                    throw new PluginException("refused " + url);
                }
                return null;
            }
        };
    }

    @Test
    public void securityAllowsPrivateHostsPublicActionsAndWhitelistedUrlsOnly() {
        // The second set holds private hosts and the third holds public actions. Only getInfo is
        // public.
        BridgeSecurity security = new BridgeSecurity(plugin("app", false),
                Collections.singleton("example.com"), Collections.singleton("getInfo"));
        BridgeRequest open = new BridgeRequest("getInfo");
        BridgeRequest secret = new BridgeRequest("pay");
        // A subdomain of a private host counts as that host, so it gets PRIVATE even for an action
        // outside the public set.
        assertEquals(AccessLevel.PRIVATE, security.resolve(false, "https://a.example.com/p", secret));
        // A host that only ends with the same letters, with no dot before them, is not a subdomain
        // and gets nothing for a private action.
        assertNull(security.resolve(false, "https://badexample.com/p", secret));
        // Any host may call a public action and gets PUBLIC.
        assertEquals(AccessLevel.PUBLIC, security.resolve(false, "https://other.org/p", open));
        // A URL with no host gets nothing, even for a public action.
        assertNull(security.resolve(false, "file-without-host", open));

        // This whitelist matches on URL prefix only and never on an action.
        security.setWhitelist(new UrlWhitelist() {
            public boolean matchesUrl(String url) { return url.startsWith("https://partner.org/"); }
            public boolean matchesUrlAction(String url, String action) { return false; }
        });
        // A URL the whitelist matches gets PRIVATE for a non-public action, and an unmatched one
        // still gets null.
        assertEquals(AccessLevel.PRIVATE, security.resolve(false, "https://partner.org/x", secret));
        assertNull(security.resolve(false, "https://stranger.org/x", secret));
    }

    @Test(expected = JsPlugin.PluginException.class)
    public void pluginRefusalReachesTheCaller() {
        BridgeSecurity security = new BridgeSecurity(plugin("app", true),
                Collections.singleton("example.com"), Collections.<String>emptySet());
        // The refusal is not caught inside resolve; it reaches the caller as PluginException,
        // which is what the test expects.
        security.resolve(true, "https://example.com/p", new BridgeRequest("pay"));
    }

    @Test
    public void messageRoundTripsThroughCodecAndCallback() {
        Gson gson = new Gson();
        JsonCodec codec = new JsonCodec() {
            public <T> T fromJson(String json, Type type) { return gson.fromJson(json, type); }
            public <T> String toJson(T value) { return gson.toJson(value); }
        };
        BridgeMessage sent = BridgeMessage.builder().setMethodName("share").setParams("{\"a\":1}")
                .setCallbackId("cb7").setVersion("1").build();
        // The message goes out to JSON and back through Gson, and comparing toString shows that
        // every field survived.
        BridgeMessage received = codec.fromJson(codec.toJson(sent), BridgeMessage.class);
        // A message that has method name, params, callback id and version is valid.
        assertFalse(BridgeMessage.isInvalid(received));
        assertEquals(sent.toString(), received.toString());

        // Null plugin and empty sets, because this part only uses the callback registry.
        BridgeSecurity security = new BridgeSecurity(null, Collections.<String>emptySet(),
                Collections.<String>emptySet());
        JsPlugin share = plugin("share", false);
        security.addCallback(share);
        // addCallback registers the plugin under its getName, so the received message's method
        // name finds it.
        assertSame(share, security.registry.findPlugin(received.methodName));
        BridgeMessage reply = BridgeMessage.create(received.callbackId, 0);
        // A reply built from only a callback id and a code counts as invalid, yet its callback id
        // still survives serialization.
        assertTrue(BridgeMessage.isInvalid(reply));
        assertEquals("cb7", codec.<BridgeMessage>fromJson(codec.toJson(reply), BridgeMessage.class).callbackId);
        security.removeCallback(share);
        // After removeCallback, the name no longer finds any plugin.
        assertNull(security.registry.findPlugin("share"));
    }
}
