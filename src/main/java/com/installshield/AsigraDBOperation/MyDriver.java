package com.installshield.AsigraDBOperation;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Wraps a JDBC driver loaded through its own class loader. DriverManager hands out only drivers
 * whose class the caller's class loader can see, so this class, loaded with the installer, is
 * registered in its place and passes every call on to the wrapped driver.
 */
public class MyDriver implements Driver {
    /**
     * Every method passes the call to this driver unchanged, results and exceptions included. A
     * null driver makes each call throw NullPointerException.
     */
    private Driver driver;

    public MyDriver(Driver d) {
        driver = d;
    }

    /**
     * DriverManager sees the wrapped driver's own accept and connect answers, so it picks this
     * wrapper exactly when it would pick the wrapped driver.
     */
    public Connection connect(String url, Properties info) throws SQLException {
        return driver.connect(url, info);
    }

    public boolean acceptsURL(String url) throws SQLException {
        return driver.acceptsURL(url);
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
        return driver.getPropertyInfo(url, info);
    }

    public int getMajorVersion() {
        return driver.getMajorVersion();
    }

    public int getMinorVersion() {
        return driver.getMinorVersion();
    }

    public boolean jdbcCompliant() {
        return driver.jdbcCompliant();
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        return driver.getParentLogger();
    }
}
