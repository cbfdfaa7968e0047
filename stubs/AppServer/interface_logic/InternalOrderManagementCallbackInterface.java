// Stand-in for the missing host application server: (type only).
package AppServer.interface_logic;

public interface InternalOrderManagementCallbackInterface
{
}
