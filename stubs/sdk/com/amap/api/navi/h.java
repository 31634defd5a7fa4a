// Stand-in for the AMap navigation SDK (no registry serves it): the callback type that NavRequest
// holds; nothing calls a member of it.
package com.amap.api.navi;

public interface h {
}
