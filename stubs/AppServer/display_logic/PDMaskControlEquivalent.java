// Stand-in for the missing host application server: the mask base of the AW report mask.
package AppServer.display_logic;

import AppServer.basic.FileManager;

public abstract class PDMaskControlEquivalent extends PDMaskEquivalent
{
    public PDMaskControlEquivalent(String instanceName, FileManager fm)
    {
        super(instanceName, fm);
    }
}
