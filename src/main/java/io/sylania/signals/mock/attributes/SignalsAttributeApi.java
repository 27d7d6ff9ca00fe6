/*
 * Exposes the attribute store over REST under the attributes path, answering in the JSON:API media
 * type. Listing returns slim entries with only id, name and type. Fetching by id wraps the full
 * attribute with a self link built from the request URL, and POST saves a client-sent attribute.
 * The test-set-projects endpoint rewrites the options of the attribute named "Projects", creating
 * it first when it is absent.
 */
package io.sylania.signals.mock.attributes;

import static io.sylania.signals.mock.SignalsCommonUtils.SIGNALS_API_ROOT;

import io.sylania.signals.mock.assets.TestObjectsFactory;
import io.sylania.signals.sdk.attributes.Attribute;
import io.sylania.signals.sdk.attributes.AttributeListEntry;
import io.sylania.signals.sdk.common.ListEntry;
import io.sylania.signals.sdk.common.SgLinkedResponse;
import io.sylania.signals.sdk.common.SgResponse;

import jakarta.servlet.http.HttpServletRequest;

import java.util.List;
import java.util.Map;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = SIGNALS_API_ROOT + "/attributes", produces = "application/vnd.api+json")
public class SignalsAttributeApi {
    private final AttributeDao attributeDao;

    public SignalsAttributeApi(AttributeDao attributeDao) {
        this.attributeDao = attributeDao;
    }

    @GetMapping
    public SgResponse<List<ListEntry<AttributeListEntry>>> list() {
        List<ListEntry<AttributeListEntry>> array = attributeDao.list()
                .stream()
                .map(attribute -> new ListEntry<>(new AttributeListEntry(attribute.getId(), attribute.getName(), attribute.getType())))
                .toList();
        return new SgResponse<>(array);
    }

    @GetMapping("/{eid}")
    public SgLinkedResponse<Attribute> getById(@PathVariable String eid, HttpServletRequest req) {
        return new SgLinkedResponse<>(attributeDao.get(eid), Map.of("self", req.getRequestURL().toString()));
    }

    @PostMapping(consumes = "application/vnd.api+json")
    public Attribute createAttribute(@RequestBody Attribute attribute) {
        return attributeDao.save(attribute);
    }

    @PostMapping("/test-set-projects")
    public Attribute setProjects(@RequestBody List<String> projectNames) {
        // The first call finds nothing and builds a new attribute with a random id and no options;
        // the save below means later calls find it by name and keep that same id.
        Attribute attr = attributeDao.findByName("Projects");
        if (attr == null)
            attr = TestObjectsFactory.projects("Projects", 0);
        // Keeps id, name, type and description and replaces only the options with the posted list.
        Attribute newAttr = new Attribute(attr.getId(), attr.getName(), attr.getType(), attr.getDescription(), projectNames);
        attributeDao.save(newAttr);
        return newAttr;
    }

}
