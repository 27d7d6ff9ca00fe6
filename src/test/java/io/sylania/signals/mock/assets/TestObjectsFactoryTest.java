/*
 * Checks the random objects TestObjectsFactory builds by matching each field against a pattern,
 * and checks that RandomValue and RandomShortApi reject bounds that make no sense. Because the
 * values are random, each pattern admits the whole range a field may take.
 */
package io.sylania.signals.mock.assets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.elnevex.datagen.NumberOutOfBoundaryException;
import io.elnevex.datagen.RandomShortApi;
import io.elnevex.datagen.RandomValue;
import io.sylania.signals.sdk.assets.Asset;
import io.sylania.signals.sdk.assets.AssetType;
import io.sylania.signals.sdk.attributes.Attribute;

import java.util.List;

import org.junit.jupiter.api.Test;

class TestObjectsFactoryTest {

    @Test
    void proteinIsWellFormed() {
        Asset protein = TestObjectsFactory.protein();
        assertTrue(protein.getId().matches("asset:[0-9a-f]{24}"));
        assertTrue(protein.getName().matches("SYLANIA-PRT-\\d{6}"));
        // The empty alternative before the bar accepts an empty description as well as one of 1 to
        // 20 letters and digits.
        assertTrue(protein.getDescription().matches("|[A-Za-z0-9]{1,20}"));
        assertSame(AssetType.PROTEIN, protein.getType());
        assertEquals(protein.getCreatedAt(), protein.getEditedAt());
    }

    @Test
    void projectsAreWellFormed() {
        Attribute projects = TestObjectsFactory.projects("Projects", 3);
        assertTrue(projects.getId().matches("attribute:[1-9]\\d*"));
        assertTrue(projects.getDescription().matches("[A-Za-z0-9]{0,100}"));
        // Three options are asked for here; each one must be 1 to 20 letters and digits.
        assertEquals(3, projects.getOptions().size());
        assertTrue(projects.getOptions().stream().allMatch(name -> name.matches("[A-Za-z0-9]{1,20}")));
        // The list overload keeps the given names as the options instead of drawing random ones.
        assertEquals(List.of("p1"), TestObjectsFactory.projects("Projects", List.of("p1")).getOptions());
    }

    @Test
    void senselessBoundsThrow() {
        // A min above max and a negative min are the two cases RandomValue.between rejects;
        // alphanumeric reaches that check through between.
        assertThrows(NumberOutOfBoundaryException.class, () -> RandomValue.between(2, 1));
        assertThrows(NumberOutOfBoundaryException.class, () -> RandomShortApi.alphanumeric(-1, 3));
    }
}
