#!/usr/bin/env bash
# Installs MariaDB from Debian's packages when it is missing, starts it when it is not running,
# creates the database and user "dynamic" and loads the schema and seed scripts, keeping the program's rows;
# drops and reloads the tests' database "dynamic_test" on every run. Safe to rerun.
set -euo pipefail
cd "$(dirname "$0")"
SQL=src/main/resources/sql
SUDO=""
[ "$(id -u)" = 0 ] || SUDO=sudo

if ! command -v mariadbd >/dev/null 2>&1 && [ ! -x /usr/sbin/mariadbd ]; then
	$SUDO apt-get update
	DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y mariadb-server
fi
if ! $SUDO mariadb-admin ping >/dev/null 2>&1; then
	$SUDO service mariadb start
	for i in $(seq 30); do
		$SUDO mariadb-admin ping >/dev/null 2>&1 && break
		sleep 1
	done
fi
$SUDO mariadb <<'SQL'
CREATE DATABASE IF NOT EXISTS dynamic DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'dynamic'@'localhost' IDENTIFIED BY 'dynamic';
CREATE USER IF NOT EXISTS 'dynamic'@'127.0.0.1' IDENTIFIED BY 'dynamic';
GRANT ALL PRIVILEGES ON dynamic.* TO 'dynamic'@'localhost';
GRANT ALL PRIVILEGES ON dynamic.* TO 'dynamic'@'127.0.0.1';
DROP DATABASE IF EXISTS dynamic_test;
CREATE DATABASE dynamic_test DEFAULT CHARACTER SET utf8mb4;
GRANT ALL PRIVILEGES ON dynamic_test.* TO 'dynamic'@'localhost';
GRANT ALL PRIVILEGES ON dynamic_test.* TO 'dynamic'@'127.0.0.1';
SQL
$SUDO mariadb dynamic < $SQL/schema.sql
$SUDO mariadb dynamic < $SQL/seed.sql
$SUDO mariadb dynamic_test < $SQL/schema.sql
$SUDO mariadb dynamic_test < $SQL/seed.sql
