/*
 * Walks a three-page Wizard (Welcome, Name, Finish) by calling onNext and checking the wizard's
 * _currentPage. The page classes share two static flags with the test: _valid decides whether
 * Name.onNext throws a ValidationException, and _enteredOnEventThread records the thread that ran
 * Name.onEntry. Page changes arrive asynchronously, so each step polls the current page or the
 * open windows. A failed validation must show a dialog titled Validation Error and leave the
 * wizard on Name.
 */
package netapp.sumo.toolkit.gui.wizard;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import netapp.sumo.toolkit.gui.LookAndFeel;
import netapp.sumo.toolkit.gui.SFrame;
import netapp.sumo.toolkit.validate.ValidationException;

import org.junit.jupiter.api.Test;

class WizardTest {

    /**
     * These fields are static so that page objects the wizard creates can read and write them
     * without a reference to the test; _valid starts false.
     */
    static boolean _valid;
    static boolean _enteredOnEventThread;

    static class Welcome extends WelcomeWizardPage {
        public JPanel getPageContent() { return new WizardTextPanel("Welcome<p>Two steps."); }
        public String getTitle() { return "Welcome"; }
        public WizardPage onNext() { return new Name(); }
    }

    static class Name extends DataCollectionWizardPage {
        public JPanel getPageContent() { return new JPanel(); }
        public String getTitle() { return "Name"; }
        /**
         * Records the thread that entered the page, which the test checks after the first Next.
         */
        public void onEntry() { _enteredOnEventThread = SwingUtilities.isEventDispatchThread(); }
        public WizardPage onNext() throws ValidationException {
            if (!_valid) throw new ValidationException("The name is missing.");
            return new Finish();
        }
    }

    static class Finish extends DefaultFinishWizardPage { }

    /**
     * Polls condition up to 100 times at 50 ms, then asserts it once more with what as the
     * message; any result other than Boolean.TRUE, null included, counts as false.
     */
    private static void waitFor(String what, java.util.concurrent.Callable condition) throws Exception {
        for (int i = 0; i < 100 && !Boolean.TRUE.equals(condition.call()); i++) Thread.sleep(50);
        assertTrue(Boolean.TRUE.equals(condition.call()), what);
    }

    /**
     * Returns the first showing JDialog titled Validation Error, or null when none is open.
     */
    private static JDialog errorDialog() {
        Window[] windows = Window.getWindows();
        for (int i = 0; i < windows.length; i++) {
            if (windows[i] instanceof JDialog && windows[i].isShowing()
                && "Validation Error".equals(((JDialog) windows[i]).getTitle())) return (JDialog) windows[i];
        }
        return null;
    }

    @Test
    void movesPageToPageAndStopsOnAValidationException() throws Exception {
        // Installs the application's look and feel before any wizard component is built.
        LookAndFeel.setLookAndFeel();
        // The wizard is built with no owner frame, and the overrides supply its welcome and finish
        // pages; the constructor has already put Welcome on the current page.
        final Wizard wizard = new Wizard((SFrame) null, "Test", false) {
            public WelcomeWizardPage getWelcomeWizardPage() { return new Welcome(); }
            public FinishWizardPage getFinishWizardPage() { return new Finish(); }
            public String getTitle() { return "Test Wizard"; }
        };
        assertTrue(wizard._currentPage instanceof Welcome);

        wizard.onNext();
        // onNext returns before the page changes, so the test waits for the new page instead of
        // checking it at once.
        waitFor("on the name page", () -> wizard._currentPage instanceof Name);
        assertTrue(_enteredOnEventThread, "the Next thread changes the page on the event thread");

        _valid = false;
        wizard.onNext();
        waitFor("error shown", () -> errorDialog() != null);
        // The error dialog is closed by hand so that later steps and other tests do not find it
        // again.
        errorDialog().dispose();
        // When the page must stay the same there is no change to poll for, so a fixed pause gives
        // any late page change time to show before the check.
        Thread.sleep(300);
        assertTrue(wizard._currentPage instanceof Name, "stays on the page that failed");

        _valid = true;
        wizard.onNext();
        // With _valid true, the same Next now reaches Finish.
        waitFor("on the finish page", () -> wizard._currentPage instanceof Finish);
        wizard.dispose();
    }
}
