// Plain stand-in for the service SDK's configuration.
package com.service.kit;

public class ServiceConfig {
}
