package io.sylania.signals.mock.assets;

import io.sylania.signals.sdk.assets.AssetType;

import java.util.List;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * The path is written out in full rather than taken from SIGNALS_API_ROOT, so both must change
 * together.
 */
@RestController
@RequestMapping("/signals/api/rest/v1.0/materials")
class SignalsMaterialsApi {
    @GetMapping("/libraries")
    List<AssetType> fetchAllActiveMaterialLibraries() {
        // The result is taken straight from AssetType.all(); nothing is read from the database.
        return AssetType.all();
    }
}
