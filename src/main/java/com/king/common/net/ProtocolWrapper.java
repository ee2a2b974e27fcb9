/*
 * Describes one request: its URL parts, parameters, upload files, headers and download save path.
 */
package com.king.common.net;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface ProtocolWrapper {

    String getUrl();

    String getBaseUrl();

    Map<String,Object> getParams();

    Map<String, List<File>> getFileMap();

    Map<String,String> getHeaders();

    String getSavePath();

}
