package netapp.sumo.test;

import netapp.sumo.toolkit.security.Credentials;
import netapp.sumo.toolkit.util.Result;
import netapp.sumo.toolkit.zephyr.dfm.DFM;

/**
 * Base of the test drivers of this package: each one describes itself and runs against a DFM
 * server. main runs them all against the server named on the command line.
 */
public abstract class SumoTest {

	/**
	 * The tests that main runs, in this order: ViewCreate names the counter group that
	 * CounterGroupCreate creates.
	 */
	static final SumoTest[] TESTS = { new GetFilersTest(), new CounterGroupCreate(), new ViewCreate() };

	protected abstract String getDescription();

	protected abstract Result execute(DFM dfm);

	public static void main(String[] args) {
		if (args.length < 3) {
			System.out.println("usage: SumoTest {dfm-server} {login} {password}");
			return;
		}
		DFM dfm = new DFM(args[0], new Credentials(args[1], args[2]));
		for (int i = 0; i < TESTS.length; i++) {
			System.out.println(TESTS[i].getDescription());
			System.out.println(TESTS[i].execute(dfm));
		}
	}
}
