/*
 * Serves GET on the materials libraries path under the shared API root, answering with whatever
 * AssetType.all() returns; no store is read.
 */
package io.sylania.signals.mock.assets;

import static io.sylania.signals.mock.SignalsCommonUtils.SIGNALS_API_ROOT;

import io.sylania.signals.sdk.assets.AssetType;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(SIGNALS_API_ROOT + "/materials")
class SignalsMaterialsApi {
    @GetMapping("/libraries")
    List<AssetType> fetchAllActiveMaterialLibraries() {
        return AssetType.all();
    }
}
