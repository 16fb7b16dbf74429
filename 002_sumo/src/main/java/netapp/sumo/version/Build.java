/*
 * Reports fixed build data: promotion is always true and the build string is 1.3, which main
 * prints.
 */
package netapp.sumo.version;

/**
 * Obtain data about the build.
 *
 */
public class Build {

	public static boolean isPromoted() {
		return true;
	}
	
	public static String getBuild(){
		return "1.3";
	}
	
	public static void main(String args[]){
		System.out.println(getBuild());
	}
}
