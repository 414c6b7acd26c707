/*
 * Contract for the tag SDK: open the serial reader before the try methods, each reporting success
 * as a boolean, then dispose to close the port.
 */
package com.selretix.etaglibrary;

import android.util.Pair;

import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.List;

public interface IESDK {

    /////////////打开Android串口///////////////
    public boolean open()throws SecurityException, IOException, InvalidParameterException;

   boolean tryMarkTag(String id, int chanel,List<String> tagUid);
    boolean tryEarseTag(List<String> tagUid);
    boolean tryReadRFTag(List<Pair<String, String>> tag);
     /////////////关闭串口//////////////
    public void dispose();
}
