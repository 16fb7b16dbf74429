package netapp.sumo.toolkit.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;

class SBrowserTest {

    /** A browser built with no action model takes its components, the second one as a tab. */
    @Test
    void aBrowserWithoutAnActionModelTakesComponents() {
        SBrowser browser = new SBrowser() {
            protected String getFrameTitle() {
                return "Browser";
            }
        };
        SComponent first = new SComponent();
        first.setName("first");
        SComponent second = new SComponent();
        second.setName("second");
        browser.addComponent(first);
        browser.addComponent(second);
        assertEquals(2, ((JTabbedPane) first.getParent()).getTabCount());
        browser.dispose();
    }
}
