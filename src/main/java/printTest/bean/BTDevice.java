/*
 * Plain holder of a paired Bluetooth device's name and address; both stay null until set, and
 * neither setter checks its input.
 */
package printTest.bean;

/**
 * 已配对的蓝牙设备：名称和地址，供蓝牙打印机列表选择。
 */
public class BTDevice {

    private String name;
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
