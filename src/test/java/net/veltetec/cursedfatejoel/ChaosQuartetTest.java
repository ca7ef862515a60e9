package net.veltetec.cursedfatejoel;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;
import org.junit.jupiter.api.Test;

class ChaosQuartetTest {
    @Test
    void menuNamesAndIconsAreTheSoulAbilitiesAndCastsDispatchToThem() {
        TestHost h = TestHost.area();
        h.technique("ChaosQuartet");
        h.set("CursedEnegryMax", 2000).set("CursedEnegry", 1000).set("InnateMenuOpened", true);
        h.tick(2);
        var v = TestHost.vars(h.p);
        assertEquals(Map.of(113, "Stalk", 114, "Massacre", 115, "Fallow Will", 116, "Soul Killing", 117, "Un Mask", 118, "Domain"), v.AbilityNames);
        assertEquals("cursedfatejoel:textures/abilities/un_mask.png", v.AbilityTextures.get(117));
        assertEquals("Innate", v.Menu);
        h.set("InnateMenuOpened", false).set("AbilityToCast", 117);
        h.tick(1);
        assertEquals("true", h.get("MaximumOutput"));
        h.set("AbilityToCast", 0).tick(1);
        h.set("AbilityToCast", 118).tick(1);
        assertEquals("true", h.get("ReturnPlayerInHisOwnDomain"));
    }
}
