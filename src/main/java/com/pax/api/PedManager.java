/*
 * Holds the shared RpcClient: construction fetches it and registers this object, and finalize
 * unregisters it, finalizes the client and clears the static instance field.
 */
package com.pax.api;

import pax.util.RpcClient;

public class PedManager {
	public RpcClient mRpcClient;

	public static PedManager instance = null;

	public PedManager() throws ApiException { 
		try {
			mRpcClient = RpcClient.getInstance(); 
		} catch (RpcException e) {
			e.printStackTrace();
			throw new ApiException(99);
		}
		RpcClient.setRegistered(this, true);
	}

	@Override
	public void finalize() throws ApiException {
		try {
			// After one finalize has nulled the client, later calls return here without
			// unregistering twice.
			if (mRpcClient == null)
				return;

			System.out.println("PedManager finalize()");
			RpcClient.setRegistered(this, false);
			mRpcClient.finalize();
			mRpcClient = null;
			instance = null;
			super.finalize();
		} catch (Throwable e) {
			e.printStackTrace();
			throw new ApiException(99);
		}
	}


}
