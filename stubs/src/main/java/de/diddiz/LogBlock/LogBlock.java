// Stand-in for the LogBlock plug-in: connects to the database that the host names.
package de.diddiz.LogBlock;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.bukkit.plugin.java.JavaPlugin;

public class LogBlock extends JavaPlugin {
	private final String url;

	public LogBlock(String url) {
		this.url = url;
	}

	public Connection getConnection() {
		try {
			return DriverManager.getConnection(url);
		} catch (SQLException e) {
			return null;
		}
	}
}
