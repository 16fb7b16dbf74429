package netapp.sumo.test;

import static org.junit.jupiter.api.Assertions.assertTrue;

import netapp.sumo.StandIn;
import netapp.sumo.toolkit.util.Result;
import netapp.sumo.toolkit.zephyr.dfm.DFM;

import org.junit.jupiter.api.Test;

class SumoTestDriversTest {

    /** The drivers in the runner's order: the groups, then a counter group, then a view that names it. */
    @Test
    void driversPassAgainstTheStandIn() throws Exception {
        DFM dfm = StandIn.dfm("admin", "admin-pw");
        for (int i = 0; i < SumoTest.TESTS.length; i++) {
            Result result = SumoTest.TESTS[i].execute(dfm);
            assertTrue(result.isOk(), SumoTest.TESTS[i].getDescription() + ": " + result);
        }
        // the counter group now exists: a second run cannot create it again
        assertTrue(new CounterGroupCreate().execute(dfm).isFailed());
    }
}
