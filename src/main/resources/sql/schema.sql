-- Tables of the program, one per DAO namespace; the link table userrole also serves the
-- roleuser namespace. Safe to run again: existing tables are kept.
CREATE TABLE IF NOT EXISTS user (
	id INT AUTO_INCREMENT PRIMARY KEY,
	account VARCHAR(50) NOT NULL UNIQUE,
	password VARCHAR(64),
	name VARCHAR(100),
	companyid INT,
	departmentcode VARCHAR(50),
	position VARCHAR(50),
	email VARCHAR(100),
	fax VARCHAR(30),
	mobile VARCHAR(30),
	officephone VARCHAR(30),
	address VARCHAR(200),
	status VARCHAR(20),
	type VARCHAR(20),
	hiredate DATETIME
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS company (
	id INT AUTO_INCREMENT PRIMARY KEY,
	name VARCHAR(100),
	ceoname VARCHAR(50),
	tel VARCHAR(30),
	fax VARCHAR(30),
	addr VARCHAR(200),
	email VARCHAR(100),
	managername VARCHAR(50),
	type VARCHAR(20),
	homeurl VARCHAR(200),
	establishdate DATETIME
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS department (
	id INT AUTO_INCREMENT PRIMARY KEY,
	name VARCHAR(100),
	code VARCHAR(50),
	nodePath VARCHAR(200)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS type (
	id INT AUTO_INCREMENT PRIMARY KEY,
	setname VARCHAR(50),
	code VARCHAR(50),
	name VARCHAR(100),
	title VARCHAR(100)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS code (
	id INT AUTO_INCREMENT PRIMARY KEY,
	type VARCHAR(50),
	code VARCHAR(50),
	name VARCHAR(100),
	sortOrder INT
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS file (
	id INT AUTO_INCREMENT PRIMARY KEY,
	name VARCHAR(200),
	path VARCHAR(500),
	type VARCHAR(100),
	size INT,
	creator VARCHAR(50),
	createDate DATETIME,
	updator VARCHAR(50),
	updateDate DATETIME
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS role (
	id INT AUTO_INCREMENT PRIMARY KEY,
	name VARCHAR(100),
	code VARCHAR(50)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS userrole (
	id INT AUTO_INCREMENT PRIMARY KEY,
	roleid INT,
	account VARCHAR(50)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS material (
	id INT AUTO_INCREMENT PRIMARY KEY,
	code VARCHAR(50),
	name VARCHAR(100),
	unit VARCHAR(20),
	price INT
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS inventory (
	id INT AUTO_INCREMENT PRIMARY KEY,
	name VARCHAR(100),
	location VARCHAR(200)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS stock (
	id INT AUTO_INCREMENT PRIMARY KEY,
	materialid INT,
	inventoryid INT,
	quantity INT,
	lastinoutdate DATETIME
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS innout (
	id INT AUTO_INCREMENT PRIMARY KEY,
	materialid INT,
	quantity INT,
	type VARCHAR(10),
	inoutdate DATETIME,
	stockid INT
) DEFAULT CHARSET=utf8mb4;
