package com.vivo.unionsdk.open;

import java.util.List;

// Stand-in for vivo's game SDK.
public interface MissOrderEventHandler {
    void process(List<OrderResultInfo> orderResultInfos);
}
