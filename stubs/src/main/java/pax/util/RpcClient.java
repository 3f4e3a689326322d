/*
 * Stand-in for the PAX POS SDK's RpcClient (not served by any registry): the link to the terminal's
 * POS service. The service here is a plain stand-in in this process: one client per process, which
 * keeps the managers registered with it until it is finalized.
 */
package pax.util;

import com.pax.api.RpcException;

import java.util.HashSet;
import java.util.Set;

public class RpcClient {

    private static RpcClient sInstance;

    private final Set<Object> mRegistered = new HashSet<>();

    private RpcClient() {
    }

    /**
     * @throws RpcException when the POS service can't be reached (never, in-process)
     */
    public static synchronized RpcClient getInstance() throws RpcException {
        if (sInstance == null) {
            sInstance = new RpcClient();
        }
        return sInstance;
    }

    public static synchronized void setRegistered(Object manager, boolean registered) {
        if (sInstance == null) {
            return;
        }
        if (registered) {
            sInstance.mRegistered.add(manager);
        } else {
            sInstance.mRegistered.remove(manager);
        }
    }

    /**
     * Releases the link once no manager is registered; the next getInstance opens a new one.
     */
    @Override
    public void finalize() {
        synchronized (RpcClient.class) {
            if (sInstance == this && mRegistered.isEmpty()) {
                sInstance = null;
            }
        }
    }
}
