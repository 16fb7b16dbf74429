package netapp.sumo.toolkit.zephyr.perf;

/**
 * Whether a host can give performance data, and the reason when it cannot.
 */
public interface PerfCapable
{
    public boolean isPerfCapable();

    public int getReason();

    public String getReasonText();

    public void setReason(int reason);

    public void setReason(String reason);

    public void setLegacyReason();
}
