// Stand-in for the missing host application server: tells the client to reload its mask.
package wuerth_auto_comp.serverside;

public class ReloadControl
{
    private final ReloadControlInfo info;

    public ReloadControl(ReloadControlInfo info)
    {
        this.info = info;
    }

    public String reload()
    {
        return "<reload name=\"" + info.name + "\" instance=\"" + info.mask.getInstance() + "\"/>";
    }
}
