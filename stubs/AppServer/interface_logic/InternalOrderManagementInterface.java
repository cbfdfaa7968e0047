// Stand-in for the missing host application server: a mask that takes the host's order-management button.
package AppServer.interface_logic;

public interface InternalOrderManagementInterface
{
}
