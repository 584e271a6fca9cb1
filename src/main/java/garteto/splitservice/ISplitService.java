package garteto.splitservice;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

import garteto.splitinstall.SendCallbackStub;

/**
 * The split install service that a SplitServiceManager binds to.
 */
public interface ISplitService extends IInterface {
    /** Sends the calling package's request bundles and parameters; the answer comes to callback. */
    void sendRequest(String callingPackage, ArrayList moduleNames, Bundle params, SendCallbackStub callback) throws RemoteException;
}
